package app.frame.fragments;

/** The host of the sticker pages: position is the tapped cell, page the pager page of its grid. */
public interface FrameSelectionListener {
    /**
     * The editor places stickerImages()[page][position], so both values must fit those arrays.
     */
    void onFrameSelected(int position, int page);
}
