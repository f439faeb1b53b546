package com.valralix.teacher1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.valralix.teacher.ViewmessageFragment;
import org.junit.Test;

public class MessagesTest extends TeacherBase {

    @Test
    public void readsInboxFromDashboard() {
        Activity t = teacher();
        String p = "/webservice/staffNotice.php";
        answer(p, "{\"type\":\"1\",\"total_unread\":\"2\",\"notice\":[{\"description\":\"Staff meeting at 3 pm\","
                + "\"send_by\":\"Principal\",\"name\":\"Principal\",\"sender_id\":\"1\",\"notice_date\":\"2025-04-02\","
                + "\"image\":\"\",\"read\":false,\"notice_id\":\"601\",\"type\":\"text\",\"send_by_type\":\"admin\","
                + "\"attachments\":[],\"media\":\"\"}]}");
        clickTile(t, "Messages(3)");
        waitForRequests(p, 1);
        assertTrue(currentFragment(t) instanceof ViewmessageFragment);
        assertEquals("2201", last(p, "id"));
        assertEquals("Inbox (2)", t.getActionBar().getTitle().toString());
        String shown = texts(screen(t));
        assertTrue(shown, shown.contains("Staff meeting at 3 pm"));
    }
}
