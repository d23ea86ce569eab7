package observer;

/**
 * Stand-in for the scrolling listener of uCrop's rotate wheel (com.github.yalantis:ucrop, which no
 * registry here serves), under the name the code uses: a drag starts, moves by a distance, and
 * ends.
 */
public interface ValueObserver {
    void resetCropView();

    void onRotate(float delta);

    void onCropReset();
}
