/*
 * Lists nine purchasable products, each with a product id, an image path, a count, an original
 * price, a current price and popular and best flags. Six entries use the six-argument constructor,
 * which repeats origPrice as price so both match; weekly, monthly and yearly use the
 * seven-argument form to give a price below origPrice.
 */
package cn.lorrolix.entities;

public enum BuyCoinType {
    coins1("tp_coins1", "interface/coins1", 10, 0.99f, false, false),
    coins2("tp_coins2", "interface/coins2", 56, 4.99f, false, false),
    coins3("tp_coins3", "interface/coins3", 120, 9.99f, true, false),
    coins4("tp_coins4", "interface/coins4", 388, 19.99f, false, false),

    /**
     * Here 4.99f is origPrice and 1.99f is price, the seven-argument form.
     */
    weekly("tp_weekly", "interface/coins1", 10, 4.99f, 1.99f, false, false),
    monthly("tp_monthly", "interface/coins1", 120, 9.99f, 4.99f, false, false),
    yearly("tp_yearly", "interface/coins1", 500, 29.99f, 19.99f, false, false),
    removeAd("tp_noads", "interface/coins1", 200, 4.99f, false, false),

    beginnerPack("tp_beginner_pack", "interface/coins1", 58, 1.99f, false, false),
    ;
    public String produceId;
    public String imageName;
    public int count;
    public float origPrice;
    public float price;
    public boolean popular;
    public boolean best;

    /**
     * Delegates with origPrice passed twice, so coins1 ends with origPrice and price both 0.99f.
     */
    BuyCoinType(String produceId, String imageName, int count, float origPrice, boolean popular, boolean best) {
        this(produceId, imageName, count, origPrice, origPrice, popular, best);
    }

    BuyCoinType(String produceId, String imageName, int count, float origPrice, float price, boolean popular, boolean best) {
        this.produceId = produceId;
        this.imageName = imageName;
        this.count = count;
        this.origPrice = origPrice;
        this.price = price;
        this.popular = popular;
        this.best = best;
    }
}
