package ru.talneren.superdom.presentation.activity.boundary;

import android.graphics.Bitmap;
import org.json.JSONArray;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of ProfileView: records each command, forwards it to the attached views and
 * replays it, by its strategy, to views attached later.
 */
public class ProfileView$$State extends MvpViewState<ProfileView> implements ProfileView {

    public class SetEditIconImageCommand extends ViewCommand<ProfileView> {
        public final int drawableRes;

        SetEditIconImageCommand(int drawableRes) {
            super("setEditIconImage", AddToEndSingleStrategy.class);
            this.drawableRes = drawableRes;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setEditIconImage(drawableRes);
        }
    }

    @Override
    public void setEditIconImage(int drawableRes) {
        SetEditIconImageCommand command = new SetEditIconImageCommand(drawableRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setEditIconImage(drawableRes);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPhotoAlertCommand extends ViewCommand<ProfileView> {

        ShowPhotoAlertCommand() {
            super("showPhotoAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showPhotoAlert();
        }
    }

    @Override
    public void showPhotoAlert() {
        ShowPhotoAlertCommand command = new ShowPhotoAlertCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showPhotoAlert();
        }

        viewCommands.afterApply(command);
    }

    public class ShowPhotoDialogCommand extends ViewCommand<ProfileView> {
        public final String[] actions;
        public final String avatarUrl;

        ShowPhotoDialogCommand(String[] actions, String avatarUrl) {
            super("showPhotoDialog", OneExecutionStateStrategy.class);
            this.actions = actions;
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showPhotoDialog(actions, avatarUrl);
        }
    }

    @Override
    public void showPhotoDialog(String[] actions, String avatarUrl) {
        ShowPhotoDialogCommand command = new ShowPhotoDialogCommand(actions, avatarUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showPhotoDialog(actions, avatarUrl);
        }

        viewCommands.afterApply(command);
    }

    public class SetNameTextCommand extends ViewCommand<ProfileView> {
        public final String name;

        SetNameTextCommand(String name) {
            super("setNameText", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setNameText(name);
        }
    }

    @Override
    public void setNameText(String name) {
        SetNameTextCommand command = new SetNameTextCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setNameText(name);
        }

        viewCommands.afterApply(command);
    }

    public class SetPhoneTextCommand extends ViewCommand<ProfileView> {
        public final String phone;

        SetPhoneTextCommand(String phone) {
            super("setPhoneText", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setPhoneText(phone);
        }
    }

    @Override
    public void setPhoneText(String phone) {
        SetPhoneTextCommand command = new SetPhoneTextCommand(phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setPhoneText(phone);
        }

        viewCommands.afterApply(command);
    }

    public class SetEmailTextCommand extends ViewCommand<ProfileView> {
        public final String email;

        SetEmailTextCommand(String email) {
            super("setEmailText", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setEmailText(email);
        }
    }

    @Override
    public void setEmailText(String email) {
        SetEmailTextCommand command = new SetEmailTextCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setEmailText(email);
        }

        viewCommands.afterApply(command);
    }

    public class SetBirthDateTextCommand extends ViewCommand<ProfileView> {
        public final String birthDate;

        SetBirthDateTextCommand(String birthDate) {
            super("setBirthDateText", AddToEndSingleStrategy.class);
            this.birthDate = birthDate;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setBirthDateText(birthDate);
        }
    }

    @Override
    public void setBirthDateText(String birthDate) {
        SetBirthDateTextCommand command = new SetBirthDateTextCommand(birthDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setBirthDateText(birthDate);
        }

        viewCommands.afterApply(command);
    }

    public class SetEmailLayVisibilityCommand extends ViewCommand<ProfileView> {
        public final int visibility;

        SetEmailLayVisibilityCommand(int visibility) {
            super("setEmailLayVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setEmailLayVisibility(visibility);
        }
    }

    @Override
    public void setEmailLayVisibility(int visibility) {
        SetEmailLayVisibilityCommand command = new SetEmailLayVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setEmailLayVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetPersonalLayVisibilityCommand extends ViewCommand<ProfileView> {
        public final int visibility;

        SetPersonalLayVisibilityCommand(int visibility) {
            super("setPersonalLayVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setPersonalLayVisibility(visibility);
        }
    }

    @Override
    public void setPersonalLayVisibility(int visibility) {
        SetPersonalLayVisibilityCommand command = new SetPersonalLayVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setPersonalLayVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetAvatarBitmapCommand extends ViewCommand<ProfileView> {
        public final Bitmap bitmap;

        SetAvatarBitmapCommand(Bitmap bitmap) {
            super("setAvatarBitmap", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setAvatarBitmap(bitmap);
        }
    }

    @Override
    public void setAvatarBitmap(Bitmap bitmap) {
        SetAvatarBitmapCommand command = new SetAvatarBitmapCommand(bitmap);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setAvatarBitmap(bitmap);
        }

        viewCommands.afterApply(command);
    }

    public class SetAvatarBitmapBgCommand extends ViewCommand<ProfileView> {
        public final Bitmap bitmap;

        SetAvatarBitmapBgCommand(Bitmap bitmap) {
            super("setAvatarBitmapBg", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setAvatarBitmapBg(bitmap);
        }
    }

    @Override
    public void setAvatarBitmapBg(Bitmap bitmap) {
        SetAvatarBitmapBgCommand command = new SetAvatarBitmapBgCommand(bitmap);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.setAvatarBitmapBg(bitmap);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<ProfileView> {

        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastCommand extends ViewCommand<ProfileView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showToast(text);
        }
    }

    @Override
    public void showToast(String text) {
        ShowToastCommand command = new ShowToastCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showToast(text);
        }

        viewCommands.afterApply(command);
    }

    public class FinishForPubliczoneCommand extends ViewCommand<ProfileView> {
        public final String publiczoneJson;

        FinishForPubliczoneCommand(String publiczoneJson) {
            super("finishForPubliczone", OneExecutionStateStrategy.class);
            this.publiczoneJson = publiczoneJson;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.finishForPubliczone(publiczoneJson);
        }
    }

    @Override
    public void finishForPubliczone(String publiczoneJson) {
        FinishForPubliczoneCommand command = new FinishForPubliczoneCommand(publiczoneJson);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.finishForPubliczone(publiczoneJson);
        }

        viewCommands.afterApply(command);
    }

    public class FinishForLogOutCommand extends ViewCommand<ProfileView> {

        FinishForLogOutCommand() {
            super("finishForLogOut", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.finishForLogOut();
        }
    }

    @Override
    public void finishForLogOut() {
        FinishForLogOutCommand command = new FinishForLogOutCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.finishForLogOut();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorDialogCommand extends ViewCommand<ProfileView> {
        public final String error;

        ShowErrorDialogCommand(String error) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showErrorDialog(error);
        }
    }

    @Override
    public void showErrorDialog(String error) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showErrorDialog(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorDialog1Command extends ViewCommand<ProfileView> {
        public final String operationError;
        public final JSONArray errors;

        ShowErrorDialog1Command(String operationError, JSONArray errors) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.operationError = operationError;
            this.errors = errors;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showErrorDialog(operationError, errors);
        }
    }

    @Override
    public void showErrorDialog(String operationError, JSONArray errors) {
        ShowErrorDialog1Command command = new ShowErrorDialog1Command(operationError, errors);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showErrorDialog(operationError, errors);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<ProfileView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ProfileView> {

        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProfileView view : views) {
            view.showError();
        }

        viewCommands.afterApply(command);
    }
}
