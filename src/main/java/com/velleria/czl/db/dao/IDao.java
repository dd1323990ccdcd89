/*
 * Asynchronous write methods shared by the entity DAO interfaces, each returning a Guava
 * ListenableFuture.
 */
package com.velleria.czl.db.dao;

import com.google.common.util.concurrent.ListenableFuture;

public interface IDao<T> {
    ListenableFuture<Long> insert(T data);
    ListenableFuture<Integer> delete(T data);
    ListenableFuture<Integer> update(T data);
}
