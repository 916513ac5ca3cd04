package guide.data;

/**
 * One substep of a guide: the actor it points at, how the player finishes it and its words.
 */
public class GuideStepConfig {
    /** Actor name on the current screen; without one the whole screen is masked. */
    public String targetName;
    /** For a drag, the actor the drag starts on. */
    public String sourceName;
    public String flagName;
    /** Seconds before the substep shows. */
    public float delay;
    /** click, longPress, drag, release, touch (anywhere) or close (ends the whole guide). */
    public String type = "click";
    /** String key of the words shown, e.g. "vguide/main_level". */
    public String text;
}
