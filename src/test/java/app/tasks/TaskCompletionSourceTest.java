/*
 * Checks setException: the first exception completes the task and is kept on task.exception. A
 * later one returns false and changes nothing, and null is refused with a NullPointerException
 * carrying a fixed message.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TaskCompletionSourceTest {
    @Test
    public void firstExceptionCompletesAndNullThrows() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Exception first = new IllegalStateException("first");
        assertTrue(source.setException(first));
        assertFalse(source.setException(new IllegalStateException("second")));
        assertEquals(first, source.task.exception);
        NullPointerException thrown = assertThrows(NullPointerException.class, () -> source.setException(null));
        assertEquals("Exception must not be null", thrown.getMessage());
    }
}
