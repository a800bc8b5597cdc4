package dormerix.screens;

import dormerix.ui.Screen;

/**
 * The screen at a level's end.
 */
public final class LevelEndScreen extends Screen {
}
