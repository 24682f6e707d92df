/*
 * A grid cell's display entity plus the action run when the cell is tapped.
 */
package options;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;

/**
 * One cell of an options grid: what it shows and what a tap on it does.
 */
public interface ToolOption {
    EnhancementOptionsEntity getEnhancementOptionsEntity();

    void performAction();
}
