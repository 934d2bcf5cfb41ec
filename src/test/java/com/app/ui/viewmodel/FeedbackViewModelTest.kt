/*
 * Builds the view model over a real FeedbackRepository and DataSource that talk to the backend
 * rule, so each send is a live request whose job is awaited before feedback is read.
 */
package com.app.ui.viewmodel

import app.data.remote.source.FeedbackRepository
import app.data.remote.source.datasource.DataSource
import com.model.data.bean.FeedbackRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend

@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    @get:Rule val backend = Backend.Server()

    private fun send(content: String): FeedbackViewModel {
        // A new view model per send, so a value published earlier cannot leak into the next check.
        val vm = FeedbackViewModel(FeedbackRepository(DataSource()))
        val job = vm.submitFeedback(FeedbackRequest().apply { this.content = content })
        // The job is awaited rather than the LiveData, because a refused or failed call never sets
        // it.
        Backend.await { job.isCompleted }
        return vm
    }

    /** Only a code-200 answer reaches the screen: a refused request or a failed call leaves it unset. */
    @Test
    fun onlyASuccessfulAnswerIsPublished() {
        // Empty content is refused, so nothing is published.
        assertNull(send("").feedback.value)
        assertEquals("提交成功，感谢您的反馈", send("ok").feedback.value)
        // Stopping the server makes the next send fail at the network.
        backend.server.stop()
        assertNull(send("ok").feedback.value)
    }
}
