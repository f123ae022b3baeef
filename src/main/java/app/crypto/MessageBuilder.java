/*
 * Builds a message by changing a private instance obtained from the default instance, then making
 * it immutable through its schema on build. Once built, that frozen instance is shared with the
 * caller. A later merge therefore copies it into a fresh instance first and merges into the copy.
 * build also rejects results that report themselves uninitialized.
 */
package app.crypto;

public class MessageBuilder<MessageType extends MessageLite<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>>
    extends AbstractBuilder<MessageType, BuilderType> {

  public final MessageLite defaultInstance;
  public MessageLite instance;
  public boolean isBuilt;

  public MessageBuilder(MessageType defaultInstance) {
    this.defaultInstance = defaultInstance;
    this.instance = (MessageLite) defaultInstance.dynamicMethod(4);
    this.isBuilt = false;
  }

  // Replaces the built instance with a fresh mutable copy of it.
  public final void makeOwnCopy() {
    MessageLite newInstance = (MessageLite) instance.dynamicMethod(4);
    MessageLite current = instance;
    Schema.INSTANCE.schemaFor(newInstance.getClass()).mergeFrom(newInstance, current);
    instance = newInstance;
  }

  public final MessageType build() {
    MessageType result = buildPartial();

    if (!result.isInitialized()) {
      throw new UninitializedMessageException();
    }
    return result;
  }

  public final MessageType buildPartial() {
    // Repeated calls return the same frozen object without running makeImmutable again.
    if (isBuilt) {
      return (MessageType) instance;
    }
    MessageLite current = instance;
    Schema.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
    isBuilt = true;
    return (MessageType) instance;
  }

  @Override
  public final Object clone() {
    // buildPartial freezes this builder's instance as a side effect, so this builder copies before
    // its next merge.
    MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
    builder.mergeFrom(buildPartial());
    return builder;
  }

  public final void mergeFrom(MessageLite message) {
    // The built instance was handed out and made immutable, so it is copied before merging and the
    // flag is cleared.
    if (isBuilt) {
      makeOwnCopy();
      isBuilt = false;
    }
    MessageLite current = instance;
    Schema.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, message);
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }
}
