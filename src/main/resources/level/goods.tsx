<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="goods" tilewidth="70" tileheight="140" tilecount="25" columns="0">
 <tile id="0"><properties><property name="value" value="normal"/></properties></tile>
 <tile id="1"><properties><property name="value" value="eleApple"/></properties></tile>
 <tile id="2"><properties><property name="value" value="eleOrange"/></properties></tile>
 <tile id="3"><properties><property name="value" value="eleLemon"/></properties></tile>
 <tile id="4"><properties><property name="value" value="eleMelon"/></properties></tile>
 <tile id="5"><properties><property name="value" value="eleBlueberry"/></properties></tile>
 <tile id="6"><properties><property name="value" value="eleGrape"/></properties></tile>
 <tile id="7"><properties><property name="value" value="eleMilk"/></properties></tile>
 <tile id="8"><properties><property name="value" value="eleCola"/></properties></tile>
 <tile id="9"><properties><property name="value" value="eleCandy"/></properties></tile>
 <tile id="10"><properties><property name="value" value="eleCrystalBall"/></properties></tile>
 <tile id="11"><properties><property name="value" value="staticTarget"/></properties></tile>
 <tile id="12"><properties><property name="value" value="movableTarget"/></properties></tile>
 <tile id="13"><properties><property name="value" value="UP"/></properties></tile>
 <tile id="14"><properties><property name="value" value="DOWN"/></properties></tile>
 <tile id="15"><properties><property name="value" value="LEFT"/></properties></tile>
 <tile id="16"><properties><property name="value" value="RIGHT"/></properties></tile>
 <tile id="17"><properties><property name="value" value="end"/></properties></tile>
 <tile id="18"><properties><property name="value" value="lock"/></properties></tile>
 <tile id="19"><properties><property name="value" value="covering"/></properties></tile>
 <tile id="20"><properties><property name="value" value="timeBomb5"/></properties></tile>
 <tile id="21"><properties><property name="value" value="bomb"/></properties></tile>
 <tile id="23"><properties><property name="value" value="vending"/></properties></tile>
 <tile id="24"><properties><property name="value" value="box"/></properties></tile>
</tileset>
