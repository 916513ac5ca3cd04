package cn.lorrolix.triple.entity;

/** Goods types; imageName is the image (and spine attachment) of each, "element/<name>". */
public enum ElementType {
    eleApple, eleOrange, eleLemon, eleMelon, eleBlueberry, eleGrape, eleMilk, eleCola, eleCandy, eleCrystalBall;

    /**
     * Built from the constant's name, so renaming a constant changes the image it loads.
     */
    public final String imageName = "element/" + name();

    /** Ordinary goods, cleared three of a kind; the crystal ball is not. */
    public boolean isBasic() {
        return this != eleCrystalBall;
    }
}
