package com.selmerex.newbornbabyphotoframe;

// The free frame catalogue: OtherActivity's screen over the "DEFAULT" frames.
public class FreeActivity extends OtherActivity {

    @Override
    public String category() {
        // This override is the whole of FreeActivity; the screen itself comes from OtherActivity.
        return "DEFAULT";
    }
}
