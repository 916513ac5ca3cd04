/*
 * Declares a guide step: a target actor name and execution against a StepContext.
 */
package guide.model;

import guide.action.StepContext;

public interface GuideStep {
    String getTargetName();
    void execute(StepContext context);
}
