/*
 * The last step of a hint animation: it clears the element's returning flag and then calls
 * removeElement on it.
 */
package app.match.action;

import cn.lorrolix.triple.entity.ElementActor;

public final class ResetElementRunnable implements Runnable {
    public final ElementActor element;
    public ResetElementRunnable(ElementActor element){
        this.element = element;
    }
    @Override
    public final void run() {
        ElementActor e = this.element;
        e.returning =false;
        e.removeElement();
    }
}
