/*
 * A selectable cell on the board with a position, an ingredient index, lock state and four
 * neighbour links; ovens and the tray are TableSlot objects too. The static field selected names
 * the chosen slot, and setSelected keeps it in step with each slot's chosen flag. moveToward walks
 * the neighbour links to hand the selection to the next usable slot in a direction.
 */
package dormerix.gameplay;

import dormerix.graphics.Renderer;

public class TableSlot {

    // Public static fields

	public static int DIR_UP = 1;
	public static int DIR_RIGHT = 2;
	public static int DIR_DOWN = 3;
	public static int DIR_LEFT = 4;
    public static TableSlot selected;

    // Fields
    protected boolean chosen = false;
    private boolean grabbable;
    protected boolean unlocked;
    protected boolean linked;
    /**
     * A negative value means no ingredient: the slot is always unlocked and draws the lock image.
     */
    protected int ingredientIndex;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private TableSlot upSlot;
    private TableSlot rightSlot;
    private TableSlot downSlot;
    private TableSlot leftSlot;

    public TableSlot(int x, int y, int ingredientIndex) {
        this.x = x;
        this.y = y;
        this.ingredientIndex = ingredientIndex;

        // At level 5, ingredient 4 (unlock level 5) is unlocked and ingredient 0 (level 13) is
        // locked; indices above 12 throw here.
        if (ingredientIndex < 0 || Ingredients.unlockLevels[ingredientIndex] <= GameLoop.level) {
			this.unlocked = true;
			this.grabbable = true;
		} else {
			this.unlocked = false;
			this.grabbable = false;
		}

        // Requires Ingredients.loadImages to have run.
        this.width = Ingredients.cellWidth;
        this.height = Ingredients.cellHeight;
    }

    /**
     * Arguments come left, right, up, down, unlike the order of the fields.
     */
    public final void setNeighbors(TableSlot left, TableSlot right, TableSlot up, TableSlot down) {
        this.upSlot = up;
        this.rightSlot = right;
        this.downSlot = down;
        this.leftSlot = left;
    }

    /**
     * Selecting clears the previous slot's flag; deselecting only clears this flag and leaves
     * TableSlot.selected pointing here.
     */
    public final void setSelected(boolean selected) {
        this.chosen = selected;

        if (selected) {
            if (TableSlot.selected != null && TableSlot.selected != this) {
                TableSlot.selected.setSelected(false);
            }
            TableSlot.selected = this;
        }
    }

    public final void moveToward(int direction) {
        // Linked slots remember the slot the selection came from
        if (linked) {
            // Arriving by moving up sets downSlot to the slot just left, so moving back down
            // returns there; the other directions mirror this.
            if (TableSlot.selected != this) {
                if (direction == DIR_UP) {
                    downSlot = TableSlot.selected;
                } else if (direction == DIR_RIGHT) {
                    leftSlot = TableSlot.selected;
                } else if (direction == DIR_DOWN) {
                    upSlot = TableSlot.selected;
                } else if (direction == DIR_LEFT) {
                    rightSlot = TableSlot.selected;
                }
            }
        }

        // A usable slot that is not already chosen takes the selection and the walk stops here.
        if (grabbable) {
            if (unlocked && !chosen) {
                if (TableSlot.selected != null) {
                    TableSlot.selected.setSelected(false);
                }
                setSelected(true);
                TableSlot.selected = this;
                return;
            }
        }

        // Otherwise the move passes on in the same direction, skipping locked slots, until a null
        // or chosen neighbour ends it.
        if (direction == DIR_UP && upSlot != null && !upSlot.chosen) {
            upSlot.moveToward(direction);
        } else if (direction == DIR_RIGHT && rightSlot != null && !rightSlot.chosen) {
            rightSlot.moveToward(direction);
        } else if (direction == DIR_DOWN && downSlot != null && !downSlot.chosen) {
            downSlot.moveToward(direction);
        } else if (direction == DIR_LEFT && leftSlot != null && !leftSlot.chosen) {
            leftSlot.moveToward(direction);
        }
    }

    public void draw() {
        if (!unlocked || ingredientIndex < 0) {
            Renderer.drawImage(Ingredients.lockImage, x, y, 3);
            return;
        }

        // The frame is drawn first so the ingredient image lies over it.
        if (chosen) {
            Renderer.drawImage(Ingredients.selectFrame, x, y, 3);
        }

        if (grabbable && Ingredients.tableImages[ingredientIndex] != null) {
            Renderer.drawImage(Ingredients.tableImages[ingredientIndex], x, y, 3);
        } else if (Ingredients.tableImages[ingredientIndex] != null) {
            Renderer.drawImage(Ingredients.tableImages[ingredientIndex], x, y, 3);
        }
    }

    public final boolean contains(int px, int py) {
        // The hit box is centred on (x, y) with edges included; width 80 at x 60 covers 20 to 100.
        if (unlocked && grabbable) {
            return (px >= x - width / 2
                    && px <= x + width / 2
                    && py >= y - height / 2
                    && py <= y + height / 2);
        }
        return false;
    }
}
