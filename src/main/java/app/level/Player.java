/*
 * Player profile fields. isLoggedIn counts a user as logged in only when its id is non-null and
 * positive.
 */
package app.level;

import cn.lorrolix.restful.entity.SocializeUser;

public final class Player
{
    public long lastLostLifeTime;
    public String language;
    public int comment;
    public long lastPlayTime;
    public SocializeUser user;

    public final boolean isLoggedIn()
    {
        return user.getId() != null && user.getId().intValue() > 0;
    }
}
