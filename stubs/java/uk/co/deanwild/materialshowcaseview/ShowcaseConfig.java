/*
 * Replacement for MaterialShowcaseView's settings (the library is not served): the delay before
 * each item appears.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
