package red.data.platform.tracker_lite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackLiteTest {

    @Test
    public void eventRoundTripsThroughProtobufBytes() throws Exception {
        TrackLite.Event event = TrackLite.Event.newBuilder()
                .setContext(TrackLite.Context.newBuilder().setAppId(7).setDeviceId("device-1"))
                .setEventInfo(TrackLite.EventInfo.newBuilder()
                        .setPointId(42)
                        .setEventKey("open")
                        .setAction(TrackLite.Action.CLICK)
                        .setEventTime(1700000000123L))
                .build();

        TrackLite.Event parsed = TrackLite.Event.parseFrom(event.toByteArray());

        assertEquals(event, parsed);
        assertEquals("device-1", parsed.getContext().getDeviceId());
        assertEquals(TrackLite.Action.CLICK, parsed.getEventInfo().getAction());
        assertEquals(1700000000123L, parsed.getEventInfo().getEventTime());
    }
}
