/*
 * Creates a Bmob account from an account name, a password entered twice and an optional code in
 * mRegisterTjmEt, then writes starting score records. The click path is onClick, then checkInput,
 * then either reg directly when the code is empty, or checkParentUser, which looks the code up as
 * a UserVO object id and calls reg only when the lookup succeeds. After a successful sign-up, reg
 * saves history rows and a MyScoreVO row for the new user; with a code it also adds 50 to that
 * user's score. These writes are started one after another without waiting for each other, and the
 * activity finishes right after starting them.
 */
package name.iiii.qqdzzhelper.modules.home.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.util.List;

import name.iiii.qqdzzhelper.IBaseActivity;
import name.iiii.qqdzzhelper.R;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreHistoryVO;
import name.iiii.qqdzzhelper.modules.home.dto.MyScoreVO;
import name.iiii.qqdzzhelper.modules.home.dto.UserVO;
import name.iiii.qqdzzhelper.publics.common.UserInfo;
import name.iiii.qqdzzhelper.publics.utils.EmptyUtils;
import name.iiii.qqdzzhelper.publics.utils.L;
import name.iiii.qqdzzhelper.publics.utils.T;

/**
 * @描述 注册界面
 */

public class RegisterActivity extends IBaseActivity {

    @Bind(R.id.register_account_et)
    EditText mRegisterAccountEt;
    @Bind(R.id.register_pwd_et)
    EditText mRegisterPwdEt;
    @Bind(R.id.register_repwd_et)
    EditText mRegisterRepwdEt;
    @Bind(R.id.register_tjm_et)
    EditText mRegisterTjmEt;
    /**
     * The starting balance for a user who entered a code: 60 equals the two history rows of 10 and
     * 50 saved for them in reg; without a code the balance is the literal 10.
     */
    private Integer REGISTER_SEND_SCORE = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks up the ids in the layout that was just
        // set.
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
    }

    @OnClick(R.id.register_go_btn)
    public void onClick() {
        if (checkInput()) {
            // The code field picks the path: an empty code skips the lookup and registers at once.
            if (EmptyUtils.isEmpty(mRegisterTjmEt.getText().toString())) {
                reg();
            } else {
                checkParentUser();
            }
        }
    }

    /**
     * 检查输入
     *
     * @return 是否通过检查
     */
    private boolean checkInput() {
        // The result stays false unless every check passes, and the checks run in order, so only
        // the first problem is reported; an empty password with a different repeat reports only
        // the empty password.
        boolean overview = false;
        if (EmptyUtils.isEmpty(mRegisterAccountEt.getText().toString())) {
            T.showShort(mContext, "注册账号不能为空！");
        } else if (EmptyUtils.isEmpty(mRegisterPwdEt.getText().toString())) {
            T.showShort(mContext, "注册密码不能为空！");
        } else if (EmptyUtils.isEmpty(mRegisterRepwdEt.getText().toString())) {
            T.showShort(mContext, "注册重复密码不能为空！");
        } else if (!mRegisterRepwdEt.getText().toString().equals(mRegisterPwdEt.getText().toString())) {
            T.showShort(mContext, "两次密码不一致，请检查后再注册！");
        } else {
            overview = true;
        }
        return overview;
    }

    /**
     * 检查推荐码是否存在
     */
    private void checkParentUser() {
        BmobQuery<UserVO> query = new BmobQuery<UserVO>();
        // The code is used directly as a UserVO object id, and any failure, network errors
        // included, is reported as an unknown code.
        query.getObject(mContext, mRegisterTjmEt.getText().toString(), new GetListener<UserVO>() {
            @Override
            public void onSuccess(UserVO userVO) {
                reg();
            }

            @Override
            public void onFailure(int i, String s) {
                T.showShort(mContext, "对不起，推荐码不存在，请检查后再次提交！");
            }
        });
    }

    /**
     * 注册操作
     */
    private void reg() {
        UserVO user = new UserVO();
        user.setUsername(mRegisterAccountEt.getText().toString());
        user.setPassword(mRegisterPwdEt.getText().toString());
        // Stored as typed, which is an empty string when no code was entered.
        user.setParentUserId(mRegisterTjmEt.getText().toString());
        // Clears any earlier session held by UserInfo before the new account is signed up.
        UserInfo.logOut(mContext);
        user.signUp(mContext, new SaveListener() {
            @Override
            public void onSuccess() {
                // The field is read again when the callback runs, and its text at that moment
                // decides which score records are written.
                if (EmptyUtils.isEmpty(mRegisterTjmEt.getText().toString())) {
                    T.showShort(mContext, "注册成功，请登录");
                    // 新增赠送记录
                    MyScoreHistoryVO signUpScore = new MyScoreHistoryVO();
                    signUpScore.setUserId(UserInfo.getUserId(mContext));
                    signUpScore.setTitle("注册赠送金币");
                    signUpScore.setScore(10);
                    signUpScore.setState(0);
                    signUpScore.setType("注册");
                    // Both callbacks are empty, so whether the history row was saved is not
                    // checked.
                    signUpScore.save(mContext, new SaveListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });
                    // 新增积分表
                    MyScoreVO myScoreVO = new MyScoreVO();
                    myScoreVO.setUserId(UserInfo.getUserId(mContext));
                    myScoreVO.setScore(10);
                    myScoreVO.save(mContext);
                } else {
                    // 新增赠送记录
                    MyScoreHistoryVO inviterScore = new MyScoreHistoryVO();
                    // The inviter's history row is keyed by the code, that is, the inviter's
                    // UserVO object id.
                    inviterScore.setUserId(mRegisterTjmEt.getText().toString());
                    inviterScore.setTitle("邀请注册赠送");
                    inviterScore.setScore(50);
                    inviterScore.setState(0);
                    inviterScore.setType("注册");
                    inviterScore.save(mContext, new SaveListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });
                    // 新增赠送记录
                    MyScoreHistoryVO signUpScore = new MyScoreHistoryVO();
                    signUpScore.setUserId(UserInfo.getUserId(mContext));
                    signUpScore.setTitle("注册赠送");
                    signUpScore.setScore(10);
                    signUpScore.setState(0);
                    signUpScore.setType("注册");
                    signUpScore.save(mContext, new SaveListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });
                    // 新增赠送记录
                    MyScoreHistoryVO inviteGiftScore = new MyScoreHistoryVO();
                    inviteGiftScore.setUserId(UserInfo.getUserId(mContext));
                    inviteGiftScore.setTitle("邀请方式注册礼包");
                    inviteGiftScore.setScore(50);
                    inviteGiftScore.setState(0);
                    inviteGiftScore.setType("注册");
                    inviteGiftScore.save(mContext, new SaveListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int i, String s) {
                        }
                    });

                    // 新增积分表
                    MyScoreVO myScoreVO = new MyScoreVO();
                    myScoreVO.setUserId(UserInfo.getUserId(mContext));
                    myScoreVO.setScore(REGISTER_SEND_SCORE);
                    myScoreVO.save(mContext);

                    // 更新邀请人积分表
                    L.e("========>金币====");
                    BmobQuery<MyScoreVO> bmobQuery = new BmobQuery<>();
                    bmobQuery.addWhereEqualTo("userId", mRegisterTjmEt.getText().toString());
                    // The inviter's score row is found by userId. It is updated only when exactly
                    // one row matches; zero or several matches leave it unchanged with no message.
                    bmobQuery.findObjects(mContext, new FindListener<MyScoreVO>() {
                        @Override
                        public void onSuccess(List<MyScoreVO> list) {
                            L.e("========>金币数量" + list.size());
                            if (list.size() == 1) {
                                // A fresh object carrying only the new score is updated by the
                                // found objectId, so only the score changes; a stored 120 becomes
                                // 170.
                                MyScoreVO inviterScoreVO = new MyScoreVO();
                                inviterScoreVO.setScore(list.get(0).getScore() + 50);
                                L.e("========>金币" + list.get(0).getScore());
                                inviterScoreVO.update(mContext, list.get(0).getObjectId(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        // This message appears only after the inviter's score
                                        // update succeeds.
                                        T.showShort(mContext, "注册成功，推荐活动赠送的金币已赠送到您的注册账户");
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        L.e("========>" + s);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
                // Runs as soon as the writes are started, not after they finish, so their
                // callbacks can fire after the activity has closed.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The activity stays open after a failure, so the user can correct the inputs and
                // press the button again.
                if (code == 202) {
                    T.showShort(mContext, "注册失败，失败原因：账号已存在");
                } else {
                    T.showShort(mContext, "注册失败，原因：" + msg);
                }
            }
        });
    }

}
