package app.frame;

// Marks a page of the main screen's tabs.
public interface TabPage {
}
