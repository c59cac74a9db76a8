package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void mp4TimestampComparesAndPrints() {
        Mp4Timestamp t = new Mp4Timestamp(1, 2);
        assertEquals(new Mp4Timestamp(1, 2), t);
        assertEquals(new Mp4Timestamp(1, 2).hashCode(), t.hashCode());
        assertNotEquals(new Mp4Timestamp(1, 3), t);
        assertEquals("Mp4Timestamp: creation time=1, modification time=2, timescale=-1", t.toString());
    }

    @Test
    public void startedOutputCompletesOnceAndComparesEveryField() {
        List<Object> got = new ArrayList<>();
        OutputListener l = got::add;
        StartedOutput o = new StartedOutput(false, 1, 2, 3, 4, l);
        o.complete(9, "v");
        assertEquals(List.of("v"), got);
        try {
            o.complete(9, "w");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Output 3" + FrameNumbers.toText(1)));
        }
        assertEquals(new StartedOutput(false, 1, 2, 3, 4, l), o);
        assertEquals(new StartedOutput(false, 1, 2, 3, 4, l).hashCode(), o.hashCode());
        for (StartedOutput other : new StartedOutput[] {new StartedOutput(true, 1, 2, 3, 4, l),
                new StartedOutput(false, 5, 2, 3, 4, l), new StartedOutput(false, 1, 5, 3, 4, l),
                new StartedOutput(false, 1, 2, 5, 4, l), new StartedOutput(false, 1, 2, 3, 5, l),
                new StartedOutput(false, 1, 2, 3, 4, v -> { })}) {
            assertNotEquals(other, o);
            assertNotEquals(other.hashCode(), o.hashCode());
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> Object sneaky(Throwable t) throws T {
        throw (T) t;
    }

    @Test
    public void reflectionGuardLogsFailures() {
        assertTrue(ReflectionGuard.guard("a", () -> true));
        assertFalse(ReflectionGuard.guard("b", () -> false));
        assertFalse(ReflectionGuard.guard("c", () -> sneaky(new ClassNotFoundException())));
        assertFalse(ReflectionGuard.guard("d", () -> sneaky(new NoSuchMethodException())));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReflectionGuard")) logged.add(item.msg);
        assertEquals(List.of("b", "ClassNotFound: c", "NoSuchMethod: d"), logged);
    }

    @Test
    public void unlinkJoinsNearestLiveNeighbours() {
        ListSegment[] s = new ListSegment[5];
        for (int i = 0; i < 5; i++) {
            s[i] = new ListSegment(i == 0 ? null : s[i - 1]);
            s[i].removed = i > 0 && i < 4;
            if (i > 0) LockFreeListNode.NEXT_UPDATER.set(s[i - 1], s[i]);
        }
        s[2].unlink();
        s[4].unlink();
        assertSame(s[0], LockFreeListNode.PREV_UPDATER.get(s[4]));
        assertSame(s[4], s[0].getNext());
    }

    @Test
    public void noOpCompletionEmitsUnit() {
        assertSame(UnitValue.INSTANCE, NoOpCompletion.INSTANCE.emit(1, null));
    }
}
