/*
 * Holds a shared, initially empty set of library versions, reachable through the static volatile
 * instance field.
 */
package app.libversion;

import java.util.HashSet;

/**
 * Registry of agent library versions.
 */
public final class AgentRegistry {

  public static volatile AgentRegistry instance;

  public final HashSet<LibraryVersionBase> agents;

  public AgentRegistry() {
    this.agents = new HashSet<>();
  }
}
