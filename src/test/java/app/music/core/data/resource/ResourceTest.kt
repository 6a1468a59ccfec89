/*
 * Pins the status ordinal each Resource factory yields (loading 0, success 1, error 2), that error
 * keeps both its message and its data, and that an Event hands out its content only once, giving
 * null afterwards.
 */
package app.music.core.data.resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResourceTest {

    @Test
    fun factoriesGiveTheOrdinalsObserversSwitchOn() {
        assertEquals(0, Resource.loading<String>().status.ordinal)
        assertEquals(1, Resource.success("a").status.ordinal)
        val error = Resource.error("down", false)
        assertEquals(2, error.status.ordinal)
        assertEquals("down", error.message)
        assertEquals(false, error.data)
    }

    @Test
    fun eventContentIsHandedOutOnce() {
        val event = Event(Resource.success(true))
        assertEquals(true, event.getContentIfNotHandled()?.data)
        assertNull(event.getContentIfNotHandled())
    }
}
