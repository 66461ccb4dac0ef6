/*
 * Carries a single long id, 0 when unset, which toString renders as, for example, id=42.
 */
package com.telvevio.dhcontrol.manager.model.in;

/**
 * @ClassName: InCustomerUser
 */
public class InCustomerUser {

    private long id;

    @Override
    public String toString() {
        return "id=" + id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
