/*
 * Advances GreetingActivity's step counter: type 0 restarts at step 1 and shows the paste hint,
 * while any other type adds one and shows the hint only while the new step is below 5.
 */
package app.editor;

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity;


public final class GreetingStepRunnable implements Runnable {
    public final int type;
    public final GreetingActivity activity;

    public GreetingStepRunnable(GreetingActivity greetingActivity, int type) {
        this.type = type;
        this.activity = greetingActivity;
    }

    @Override
    public final void run() {
        GreetingActivity greetingActivity = this.activity;
        switch (type) {
            case 0:
                greetingActivity.currentStep = 1;
                greetingActivity.showPasteHint();
                break;
            default:
                int nextStep = greetingActivity.currentStep + 1;
                greetingActivity.currentStep = nextStep;
                // Moving from step 4 to 5 shows no hint, and later runs keep counting without
                // showing it.
                if (nextStep < 5) {
                    greetingActivity.showPasteHint();
                }
                break;
        }
    }
}
