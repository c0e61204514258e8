/*
 * Drives HttpHelper's phone login end to end against SERVER: it asks for a verification code, logs
 * in with the code the server issued, then calls the user-info endpoint with the returned token.
 * Each request hands its callback an AtomicReference, and until() idles the main looper until the
 * reply lands, so the assertions only ever read finished replies.
 */
package com.vf.streetstore;

import static org.junit.Assert.assertEquals;

import com.vf.commonlib.base.IPresenter;
import com.vf.commonlib.httploader.HttpCallback;
import com.vf.streetstore.global.App;
import com.vf.streetstore.helper.HttpHelper;
import com.vf.streetstore.helper.SPHelper;
import com.vf.streetstore.me.m.PersonBean;
import com.vf.streetstore.mian.m.GetVerifyCodeBean;
import com.vf.streetstore.mian.m.LoginSuccessBean;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** Phone login through HttpHelper against the backend stand-in. */
public class DataLayerTest extends AppTest {
    /**
     * The lambda implements IPresenter by calling HttpHelper's stop(null); it is passed only
     * because every HttpHelper call here takes a presenter.
     */
    private final IPresenter presenter = () -> HttpHelper.getInstance().stop(null);

    /**
     * Turns an AtomicReference into a callback: success stores the decoded body and an error fails
     * the test, so a non-null reference means the request succeeded.
     */
    private static <T> HttpCallback<T> into(AtomicReference<T> answer) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onError() {
                throw new AssertionError("request failed");
            }
        };
    }

    @Test
    public void phoneLoginDecodesTokenAndUser() {
        AtomicReference<GetVerifyCodeBean> sent = new AtomicReference<>();
        HttpHelper.getInstance().getVerifyCode(presenter, "13900000009", into(sent));
        until(() -> sent.get() != null);
        assertEquals(200, sent.get().getCode());

        // The server is asked for the code it issued to that number; the login below must present
        // exactly that code.
        String code = SERVER.issuedCode("13900000009");
        AtomicReference<LoginSuccessBean> login = new AtomicReference<>();
        HttpHelper.getInstance().Login(presenter, "13900000009", code, null, null, null, into(login));
        until(() -> login.get() != null);
        assertEquals(200, login.get().getCode());
        LoginSuccessBean.DataDTO data = login.get().getData();
        assertEquals("13900000009", data.getUser().getPhone());

        // The token the server sent goes out with the next call, as HttpHelper reads it from SPHelper
        SPHelper.getInstance().saveUserToken(App.getContext(), data.getToken());
        AtomicReference<PersonBean> person = new AtomicReference<>();
        HttpHelper.getInstance().getUserInfo(presenter, into(person));
        until(() -> person.get() != null);
        assertEquals(200, person.get().getCode());

        // A wrong code still arrives through onSuccess, since onError would fail the test: the
        // refusal shows up only as code 352 in the body.
        AtomicReference<LoginSuccessBean> wrong = new AtomicReference<>();
        HttpHelper.getInstance().Login(presenter, "13900000009", "000000", null, null, null, into(wrong));
        until(() -> wrong.get() != null);
        assertEquals(352, wrong.get().getCode());
    }
}
