/*
 * Drives LoginViewModel against the test backend and reads its LiveData fields, with no screen
 * involved. Success lands in mLoginUser, and failures land in mException. A refresh-token login
 * must keep the same user but issue a new access token.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Password and refresh-token login through the app's view model, repository and Retrofit client. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Before
    fun pointAtBackend() = TestBackend.pointApp()

    @Test
    fun passwordLoginGivesTokensAndRefreshRenewsThem() {
        val model = LoginViewModel()
        // Arguments in order: phone, password, null, the grant type "password", null.
        model.loginAndGetToken("13800000000", "admin123", null, "password", null)
        val first = TestBackend.await { model.mLoginUser.value }.userToken
        assertEquals("100001", first.tenant_id)
        assertFalse(first.access_token.isEmpty())

        // Clears the first result so the next wait can only end on the refresh's own answer.
        model.mLoginUser.value = null
        model.loginAndGetTokenRefresh(first.refresh_token, "refresh_token")
        val renewed = TestBackend.await { model.mLoginUser.value }.userToken
        assertEquals(first.user_id, renewed.user_id)
        assertFalse(first.access_token == renewed.access_token)
    }

    @Test
    fun wrongPasswordReportsTheServersError() {
        val model = LoginViewModel()
        model.loginAndGetToken("13800000000", "wrong", null, "password", null)
        val failure = TestBackend.await { model.mException.value }
        // A wrong password surfaces as a Retrofit HttpException with status 400, and no user is
        // posted.
        assertEquals(400, (failure as HttpException).code())
        assertEquals(null, model.mLoginUser.value)
    }
}
