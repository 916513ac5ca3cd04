// Sign-in stand-in (the platforms' sign-in services are not rebuilt): it signs nobody in.
package com.lorrolix.common;

public class LoginService {

    public void logIn(LorroLix.LoginPlatform platform) {
        System.out.println("LoginService: no sign-in with " + platform + " here");
    }
}
