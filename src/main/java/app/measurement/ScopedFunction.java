/*
 * Callable function that captures its defining scope and a list of body statements. Construction
 * turns each parameter item into a name. A copy duplicates the name and statement lists but shares
 * the same scope. Calling it creates a child of the captured scope, binds arguments evaluated in
 * the caller's scope, then evaluates the statements in order.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;
import threading.Context2;

// A version of Function that stores its body statements and declaring scope.
public final class ScopedFunction extends Function {
  public final ArrayList<String> names;
  public final ArrayList<Item> bodyStatements;
  public final Context2 scope;

  public ScopedFunction(String name, ArrayList<Item> parameters, List<Item> body, Context2 scope) {
    super(name);
    names = new ArrayList<>();
    this.scope = scope;
    if (!parameters.isEmpty()) {
      for (Item item : parameters) {
        names.add(item.toName());
      }
    }
    bodyStatements = new ArrayList<>(body);
  }

  public ScopedFunction(ScopedFunction original) {
    super(original.name);
    names = new ArrayList<>(original.names.size());
    names.addAll(original.names);
    bodyStatements = new ArrayList<>(original.bodyStatements.size());
    bodyStatements.addAll(original.bodyStatements);
    scope = original.scope;
  }

  @Override
  public final Item copy() {
    return new ScopedFunction(this);
  }

  @Override
  public final Item call(Context2 caller, List<Item> callParameters) {
    // Create a child scope of this Function's scope and populate it with named parameters.
    Context2 childScope = scope.createChild();
    // Missing arguments bind to UNDEFINED. Arguments beyond the parameter count are ignored and
    // never evaluated.
    for (int i = 0; i < names.size(); ++i) {
      if (i < callParameters.size()) {
        childScope.put(names.get(i), caller.evaluate(callParameters.get(i)));
      } else {
        childScope.put(names.get(i), Item.UNDEFINED);
      }
    }

    for (Item statement: bodyStatements) {
      Item result = childScope.evaluate(statement);
      if (result instanceof ItemReference) {
        result = childScope.evaluate(statement);
      }
      // A DialogController result ends the call early and returns its value. If no statement
      // produces one, the call yields UNDEFINED.
      if (result instanceof DialogController) {
        final DialogController c = (DialogController) result;
        return c.value;
      }
    }

    return Item.UNDEFINED;
  }
}
