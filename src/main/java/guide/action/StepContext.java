package guide.action;

/**
 * What a guide step runs with; only the GuideStep interface names it.
 */
public class StepContext {
}
