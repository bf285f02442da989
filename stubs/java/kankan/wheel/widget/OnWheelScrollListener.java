// Stand-in for the wheel widget library (kankan.wheel.widget): told when a drag of the wheel starts and ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
