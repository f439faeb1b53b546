/*
 * Checks two school screens that share the /webservice.php endpoint and pick their data with a
 * method form field. Each test passes its method and answer to openTile, so the sign-in request is
 * request 0 and the screen's own request is request 1. The calendar test taps a day that carries
 * an event and reads its list of events. The gallery test opens an album, then a photo, and
 * follows the album name, captions and image URL through the intents and the shared static store.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import com.utility.SingleTon;
import com.valralix.CalendarViewAdapter;
import com.valralix.PhotoAlbumGridView;
import com.valralix.R;
import java.time.LocalDate;
import java.util.Arrays;
import org.junit.Test;

public class SchoolTest extends StudentScreens {

    @Test
    public void calendarMarksEventDaysAndShowsTitles() {
        // Day 15 of the current month always exists and falls in the month the calendar shows
        // first, and the ISO string matches the adapter's day keys.
        String day = LocalDate.now().withDayOfMonth(15).toString();
        String events = ("{\"type\":\"1\",\"events\":[{\"title\":\"Science fair\",\"start\":\"" + day
                + " 09:00:00\",\"end\":\"" + day + " 13:00:00\"}]}");
        Activity a = openTile("Calendar", "calendar", events);
        answered("/webservice.php", 2);
        assertEquals("calendar", sent("/webservice.php", 1, "method"));
        assertEquals("1042", sent("/webservice.php", 1, "schoolid"));
        GridView grid = a.findViewById(R.id.gridview);
        // The adapter's static day list maps that date string to its grid position.
        int pos = CalendarViewAdapter.dayString.indexOf(day);
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_calenderevent_show).getVisibility());
        String shown = rows((ListView) a.findViewById(R.id.listview_event));
        // The event row starts with the day number followed by a space, then the event title.
        assertTrue(shown, shown.contains("15 ") && shown.contains("Science fair"));
    }

    @Test
    public void galleryAlbumsOpenTheirPhotos() {
        String albums = ("{\"type\":\"1\",\"events\":[{\"album\":\"Annual Day\",\"album_image\":\"\","
                + "\"images\":[{\"name\":\"http://127.0.0.1/g/1.png\",\"caption\":\"Stage\"},"
                + "{\"name\":\"http://127.0.0.1/g/2.png\",\"caption\":\"Prize\"}]},"
                + "{\"album\":\"Sports\",\"album_image\":\"\",\"images\":[{\"name\":\"http://127.0.0.1/g/3.png\",\"caption\":\"Race\"}]}]}");
        Activity a = openTile("Photo Gallery", "imageGallery", albums);
        answered("/webservice.php", 2);
        assertEquals("imageGallery", sent("/webservice.php", 1, "method"));
        assertEquals("1042", sent("/webservice.php", 1, "schoolid"));
        assertEquals("5101", sent("/webservice.php", 1, "studentid"));
        GridView grid = a.findViewById(R.id.grid_photogallery);
        // One grid cell per album, however many images each album holds.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Annual Day\n", texts(grid.getAdapter().getView(0, null, grid)));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoAlbumGridView.class.getName(), next.getComponent().getClassName());
        assertEquals("Annual Day", next.getStringExtra("albumname"));
        // The album's captions are stored in the shared static store before the album screen
        // opens, and that screen reads them from there.
        assertEquals(Arrays.asList("Stage", "Prize"), SingleTon.get_photogallery_captian());
        Activity album = startActivity(next);
        GridView photos = album.findViewById(R.id.grid_view);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo passes that image's URL and caption to the next activity.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent photo = shadowOf(album).getNextStartedActivity();
        assertEquals("http://127.0.0.1/g/2.png", photo.getStringExtra("image"));
        assertEquals("Prize", photo.getStringExtra("caption"));
    }
}
