/*
 * Holds eight string fields and one string-to-string map as public fields, each paired with a
 * private accessor; the string accessors return their field passed through commonutils.a.c rather
 * than the raw value. Setter names are shifted one letter against the fields: a(String) sets a_10,
 * b(String) sets c, and so on up to g(String) setting h, and field b has no setter.
 */
package com.alipay.security.mobile.module.a.b;

import java.util.HashMap;
import java.util.Map;

public final class d {

    public String a_10;

    private String a() {
        return com.alipay.security.mobile.module.commonutils.a.c(a_10);
    }

    private void a(String a_10) {
        this.a_10 = a_10;
    }

    public String b;

    private String b() {
        return com.alipay.security.mobile.module.commonutils.a.c(b);
    }

    public String c;

    private String c() {
        return com.alipay.security.mobile.module.commonutils.a.c(c);
    }

    private void b(String c) {
        this.c = c;
    }

    public String d;

    private String d() {
        return com.alipay.security.mobile.module.commonutils.a.c(d);
    }

    private void c(String d) {
        this.d = d;
    }

    public String e;

    private String e() {
        return com.alipay.security.mobile.module.commonutils.a.c(e);
    }

    private void d(String e) {
        this.e = e;
    }

    public String f;

    private String f() {
        return com.alipay.security.mobile.module.commonutils.a.c(f);
    }

    private void e(String f) {
        this.f = f;
    }

    public String g;

    private String g() {
        return com.alipay.security.mobile.module.commonutils.a.c(g);
    }

    private void f(String g) {
        this.g = g;
    }

    public String h;

    private String h() {
        return com.alipay.security.mobile.module.commonutils.a.c(h);
    }

    private void g(String h) {
        this.h = h;
    }

    public Map<String, String> i;

    /**
     * Returns a new empty HashMap when i is null without storing it, so changes made to that map
     * are lost and the next call returns another empty one.
     */
    private Map<String, String> i() {
        if (i == null) {
            return new HashMap<String, String>();
        }
        return i;
    }

    private void a(Map<String, String> parameter) {
        this.i = parameter;
    }

}
