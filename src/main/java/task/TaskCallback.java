/*
 * showProgressDialog comes first; onTaskResult then reports the outcome and resulting path.
 */
package task;

/**
 * A screen that runs a file task: told when the task starts, then whether it wrote a file and
 * where (the input path when nothing was written).
 */
public interface TaskCallback {
    void showProgressDialog();

    void onTaskResult(boolean success, String resultPath);
}
