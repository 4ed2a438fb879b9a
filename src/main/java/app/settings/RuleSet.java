/*
 * Builds four fixed rule sets at class load. Each pairs a target class with an ordered list of
 * numbered rules and an optional flag, all taken from a Class-mode LoggerRegistry. applyRules
 * collects the target class's members through MenuItemClickAction and hands each member, the class
 * and the caller's operators list to every rule.
 */
package app.settings;

import b5.ContentActivityFunction;
import b5.DelayedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o5.AnnotatedMember;
import o5.MenuItemClickAction;

public final class RuleSet {
    public final Class<?> targetClass;
    public final ArrayList<org.junit.internal.runners.rules.a_2> rules;
    public final boolean optional;

    static {
        // The two ContentActivityFunction sets share rules 0, 5 and 4 and end with 2 or 7. The
        // DelayedAction sets share 3 and 4 and end with 1 or 6.
        LoggerRegistry builder = new LoggerRegistry(ContentActivityFunction.class);
        builder.addRule(new org.junit.internal.runners.rules.a_2(0));
        builder.addRule(new org.junit.internal.runners.rules.a_2(5));
        builder.addRule(new org.junit.internal.runners.rules.a_2(4));
        builder.addRule(new org.junit.internal.runners.rules.a_2(2));
        exclusionsForE = new RuleSet(builder);
        LoggerRegistry builder2 = new LoggerRegistry(DelayedAction.class);
        builder2.addRule(new org.junit.internal.runners.rules.a_2(3));
        builder2.addRule(new org.junit.internal.runners.rules.a_2(4));
        builder2.addRule(new org.junit.internal.runners.rules.a_2(1));
        exclusionsForH = new RuleSet(builder2);
        LoggerRegistry builder3 = new LoggerRegistry(ContentActivityFunction.class);
        // The flag must be set before new RuleSet, since the constructor copies it once.
        builder3.optionalPolicyEnabled = true;
        builder3.addRule(new org.junit.internal.runners.rules.a_2(0));
        builder3.addRule(new org.junit.internal.runners.rules.a_2(5));
        builder3.addRule(new org.junit.internal.runners.rules.a_2(4));
        builder3.addRule(new org.junit.internal.runners.rules.a_2(7));
        optionalForE = new RuleSet(builder3);
        LoggerRegistry builder4 = new LoggerRegistry(DelayedAction.class);
        builder4.optionalPolicyEnabled = true;
        builder4.addRule(new org.junit.internal.runners.rules.a_2(3));
        builder4.addRule(new org.junit.internal.runners.rules.a_2(4));
        builder4.addRule(new org.junit.internal.runners.rules.a_2(6));
        optionalForH = new RuleSet(builder4);
    }

    public static final RuleSet exclusionsForE;
    public static final RuleSet exclusionsForH;
    public static final RuleSet optionalForE;
    public static final RuleSet optionalForH;

    /**
     * rules is the builder's own list, not a copy, so later addRule calls on that builder change
     * it. The builder must come from the Class constructor, or the casts throw.
     */
    public RuleSet(LoggerRegistry builder) {
        targetClass = (Class<?>) builder.source;
        optional = builder.optionalPolicyEnabled;
        rules = (ArrayList<org.junit.internal.runners.rules.a_2>) builder.store;
    }

    public final void applyRules(MenuItemClickAction menuItemClickAction, List operators) {
        Class<?> classes = targetClass;
        // With optional set, members come from the instance findMembers; otherwise they come from
        // the static collectMembers over memberIndex, wrapped read-only.
        List<AnnotatedMember> nodes = optional ? menuItemClickAction.findMembers(classes) : Collections.unmodifiableList(MenuItemClickAction.collectMembers(classes, menuItemClickAction.memberIndex, false));
        // Members form the outer loop, so members m1, m2 with rules r1, r2 run as m1r1, m1r2,
        // m2r1, m2r2.
        for (AnnotatedMember node : nodes) {
            for (org.junit.internal.runners.rules.a_2 rule : rules) {
                rule.a(node, classes, operators);
            }
        }
    }
}
