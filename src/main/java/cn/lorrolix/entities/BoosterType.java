/*
 * Enumerates two boosters, each with a code, an image path, name and description keys, three
 * prices and an unlock level, all set once by the constructor. The fields are public and
 * assignable, so a write through any caller changes the value for every user of that constant.
 * price5 and price10 can be read only through the fields, since they have no getter.
 */
package cn.lorrolix.entities;

public enum BoosterType {
    /**
     * Arguments follow constructor order: code, image, name, desc, price, price5, price10,
     * unlockedLevel; so boosterHint has 11 as its unlockedLevel.
     */
    boosterHint("HINT", "interface/boosterHint", "vgame/booster_hint", "vgame/booster_hint_desc", 3, 13, 24, 11),
    boosterRefresh("REFRESH", "interface/boosterRefresh", "vgame/booster_refresh", "vgame/booster_refresh_desc", 3, 13, 24, 26),
    ;
    public String code;
    public String image;
    public String name;
    public String desc;
    public int price;
    public int price5;
    public int price10;
    public int unlockedLevel;
    BoosterType(String code, String image, String name, String desc, int price, int price5, int price10, int unlockedLevel) {
        this.code = code;
        this.image = image;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.price5 = price5;
        this.price10 = price10;
        this.unlockedLevel = unlockedLevel;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getUnlockedLevel() {
        return unlockedLevel;
    }

}
