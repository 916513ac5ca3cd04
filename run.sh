#!/bin/bash
# Starts the server stand-in (server.StandInServer, on the port api.properties gives), then the
# game; the stand-in stops when the game ends.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" server.StandInServer &
SERVER=$!
trap 'kill $SERVER' EXIT
PORT=$(sed -n 's/^port=//p' src/main/resources/api.properties)
until (echo > /dev/tcp/127.0.0.1/$PORT) 2>/dev/null; do sleep 0.2; done
java -cp "$CP" desktop.DesktopLauncher
