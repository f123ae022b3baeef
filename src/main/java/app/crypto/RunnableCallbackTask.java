/*
 * Runnable that runs a federated action later with the stored callback and the holder's value.
 * Because the value is read when run starts, later changes to the holder are seen.
 */
package app.crypto;

public final class RunnableCallbackTask implements Runnable {
   public final ActionHolder holder;
   public final FederatedAction action;
   public final app.tasks.TaskCompletion callback;

   public RunnableCallbackTask(ActionHolder holder, FederatedAction action, app.tasks.TaskCompletion callback) {
      this.holder = holder;
      this.action = action;
      this.callback = callback;
   }

   @Override
   public final void run() {
      ActionHolder holder = this.holder;
      action.execute(callback, holder.value);
   }
}
