/*
 * Checks the two library screens of a student: the list of books issued to them and the catalogue
 * search. The issued-books test checks the request fields and that each book's details reach the
 * rows, and an empty result must give a toast. The catalogue test follows one flow: first page,
 * paging by ten, a rejected short query, a real search and clearing it, with the count of requests
 * checked after each step.
 */
package com.valralix.student;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import com.valralix.R;
import org.junit.Test;

public class LibraryTest extends StudentScreens {

    static final String ISSUED = "/webservice/studentLibrarydetail.php";
    static final String BOOKS = "/webservice/library-book-details.php";

    /**
     * Every book has the same quantity 5, issued 2, Lib1 3 and Lib2 shelf, so row text can be
     * matched exactly.
     */
    private static String book(String name, String cat) {
        return "{\"Book Name\":\"" + name + "\",\"Book Category\":\"" + cat
                + "\",\"Quantity\":\"5\",\"Issued\":\"2\",\"Lib1\":\"3\",\"Lib2\":\"Shelf B2\"}";
    }

    @Test
    public void booksIssuedToStudent() {
        answer(ISSUED, "{\"type\":\"1\",\"results\":[{\"Book Name\":\"Wings of Fire\",\"Accession No\":\"A-1021\","
                + "\"Issue Date\":\"01-04-2025\",\"Due Date\":\"15-04-2025\"}]}");
        Activity a = openTile("Library");
        answered(ISSUED, 1);
        assertEquals("5101", sent(ISSUED, 0, "id"));
        // This endpoint takes the user type "S", while the notice and password endpoints take
        // "STU".
        assertEquals("S", sent(ISSUED, 0, "type"));
        assertEquals("1042", sent(ISSUED, 0, "schoolid"));
        String shown = rows((ListView) a.findViewById(R.id.listview_library));
        assertTrue(shown, shown.contains("Wings of Fire") && shown.contains("A-1021")
                && shown.contains("01-04-2025") && shown.contains("15-04-2025"));
    }

    @Test
    public void noBooksIssuedGivesToast() {
        // A type 1 answer with an empty results array still counts as no record.
        answer(ISSUED, "{\"type\":\"1\",\"results\":[]}");
        Activity a = openTile("Library");
        answered(ISSUED, 1);
        assertEquals(a.getString(R.string.NoLibraryRecordAvailable), lastToast());
    }

    @Test
    public void searchCatalogueAndClear() {
        answer(BOOKS, "{\"type\":\"1\",\"Details\":[" + book("Wings of Fire", "Biography") + ","
                + book("Malgudi Days", "Stories") + "]}");
        // A more specific stub added later, so only a request whose book field is "wings" gets the
        // single result.
        server.stubFor(post(urlPathEqualTo(BOOKS)).withFormParam("book", equalTo("wings"))
                .willReturn(aResponse().withStatus(200).withBody("{\"type\":\"1\",\"Details\":[" + book("Wings of Fire", "Biography") + "]}")));
        Activity a = openTile("Book Search");
        answered(BOOKS, 1);
        assertEquals("1042", sent(BOOKS, 0, "schoolid"));
        assertEquals("0", sent(BOOKS, 0, "start"));
        // The first catalogue request carries an empty search term.
        assertEquals("", sent(BOOKS, 0, "book"));
        ListView list = a.findViewById(R.id.listview_searchbook);
        String shown = rows(list);
        // Row text follows the order name, category, quantity, issued, Lib1, Lib2.
        assertTrue(shown, shown.contains("Wings of Fire\nBiography\n5\n2\n3\nShelf B2"));
        assertTrue(shown, shown.contains("Malgudi Days"));

        // the catalogue pages by ten
        scrollToEnd(list, (BookSearchFragment) currentFragment(a));
        answered(BOOKS, 2);
        assertEquals("10", sent(BOOKS, 1, "start"));
        // The general stub returns the same two books for offset 10, and they are appended, so 2 +
        // 2 gives 4 rows.
        assertEquals(4, list.getAdapter().getCount());

        EditText text = a.findViewById(R.id.editText1);
        text.setText("wi");
        click(a, R.id.righttik);
        assertEquals("Plaese enter atleast 3 characters.", lastToast());
        // A two-letter query is refused before sending, so the request count stays at 2.
        assertEquals(2, requests(BOOKS).size());

        text.setText("wings");
        click(a, R.id.righttik);
        answered(BOOKS, 3);
        assertEquals("wings", sent(BOOKS, 2, "book"));
        // A search restarts from offset 0 and replaces the rows with its one result.
        assertEquals("0", sent(BOOKS, 2, "start"));
        assertEquals(1, list.getAdapter().getCount());

        click(a, R.id.cancelView);
        // Checked at once after cancel, without waiting for a request: the four rows return and
        // the box is empty.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("", text.getText().toString());
    }
}
