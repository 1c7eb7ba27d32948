package app.frame.fragments;

/**
 * Told by PhotoEditor when its Done hands an edited picture back; code 1 means
 * CreatePictureActivity.pictureBitmap holds the edit.
 */
public interface EditResultHandler {
    /**
     * Any code other than 1 leaves the slot's photo as it was.
     */
    void onEditResult(int resultCode);
}
