package app.level;

import cn.lorrolix.restful.entity.SocializeUser;

public final class Player
{
    public long endTime;
    public String label;
    public int rank;
    public long startTime;
    public SocializeUser user;

    public final boolean isLoggedIn()
    {
        // Logged in only with a non-null, positive id; user itself must not be null.
        return user.getId() != null && user.getId().intValue() > 0;
    }
}
