package guide.data;

import java.util.List;

/**
 * One guide: its substeps in order and when it may run (seq), read from data/guide.json.
 */
public class GuideSequence {
    /**
     * The key in GameDataHolder's map; a later sequence with the same id replaces an earlier one.
     */
    public String id;
    /** -1 once (kept in the prefs under id), 0 every time, above 0 while ahead of "guideSeq". */
    public int seq;
    /** A guide with a flag runs only once the flag is set. */
    public String flagName;
    public List<GuideStepConfig> steps;
    /** The substep to run next. */
    public int index;
    public Runnable onComplete;
    public Object pending;
}
