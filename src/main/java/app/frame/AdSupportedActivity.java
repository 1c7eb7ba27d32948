package app.frame;

// Marks the screens and pages that carry ads.
public interface AdSupportedActivity {
}
