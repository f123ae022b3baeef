/*
 * Action that links a federated credential to an account. The constructor maps the credential
 * input once. execute stores a callback task, checks the config name, the credential and the
 * account, and then enqueues the link on the session with a LinkCallback. executeRequest later
 * builds the user record, tells the client, and finishes the action with a UserResult.
 */
package app.crypto;

import app.ads.CredentialMapper;
import app.ads.LinkCallback;

public final class LinkFederatedCredentialAction extends FederatedAction {
   public final FederatedCredential linkedCredential;

   public LinkFederatedCredentialAction(app.auth.CredentialInput credentialInput) {
      super(2);
      // The mapping receives a null second argument.
      this.linkedCredential = CredentialMapper.toFederatedCredential(credentialInput, (String)null);
   }

   @Override
   public final String getActionName() {
      return "linkFederatedCredential";
   }

   @Override
   public final void executeRequest() {
      // The client is told about the updated user before the action finishes, so listeners see the
      // record first.
      app.auth.internal.UserRecord user = CredentialHelper.buildRequest(this.context, this.options);
      ((app.auth.internal.UserListener)this.client).onUserUpdated(this.accountName, user);
      app.auth.internal.UserResult result = new app.auth.internal.UserResult(user);
      this.finish(result);
   }

   @Override
   public final void execute(app.tasks.TaskCompletion completion, ActionContext actionContext) {
      // The task wraps this action and the caller's completion and must be stored before the
      // request is enqueued.
      this.task = new app.callback.CallbackAdapter(15, this, completion);
      FederatedCredentialParcel request = new FederatedCredentialParcel(this.config.getName(), this.linkedCredential);
      AccountHandle account = this.account;
      // Calling getClass here throws NullPointerException when actionContext is null, before any
      // other work.
      actionContext.getClass();
      // All three checks run before the session is touched, so bad input fails without enqueuing
      // anything.
      app.common.Checks.checkNotEmpty(request.name);
      app.common.Checks.checkNotNull(request.credential);
      app.common.Checks.checkNotNull(account);
      app.session.SessionClient session = actionContext.session;
      String name = request.name;
      FederatedCredential credential = request.credential;
      LinkCallback callback = new LinkCallback(account, ActionContext.clientConfig);
      // Same null check, applied to the session before it is used.
      session.getClass();
      app.common.Checks.checkNotEmpty(name);
      app.common.Checks.checkNotNull(credential);
      // The name and the credential are checked again at this level before they are handed to the
      // session.
      session.enqueue(name, new app.shared.TaskArgs(session, credential, callback));
   }
}
