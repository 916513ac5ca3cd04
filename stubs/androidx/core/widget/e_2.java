// Compile stub of an R8 merged-lambda class of the Facebook Android SDK (here CodelessManager's check-session task), under the obfuscated name ShakeDetector.kt uses; the SDK is not a dependency and the body is not in the tree.
package androidx.core.widget;

public class e_2 implements Runnable {
    public e_2(int lambdaId, Object captured) {
    }

    @Override
    public void run() {
    }
}
