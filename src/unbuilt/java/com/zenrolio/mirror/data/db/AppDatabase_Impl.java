package com.zenrolio.mirror.data.db;

import a3.g_2;
import a3.i_2;
import a3.k_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import helper.OpenHelperDelegate;

import dao.RotatedImageDao;
import dao.RotatedImageDao_Impl;

import w2.f0_2;
import w2.f1_2;
import w2.q_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int STABILITY = 0;

  // Must stay volatile so the unlocked read in getDao sees a fully constructed instance.
  public volatile RotatedImageDao_Impl _rotatedImageDao;

  @Override
  public final k_2 e(q_2 config) {
    final f1_2 _openCallback = new f1_2(config, new OpenHelperDelegate(this, 1, 1), "3d30984fa0869d4e57dc5dc62c003bbf", "ae2079b65f047336323e62f13f4c7876");
    final Context _context = config.a;
    final g_2 _sqliteConfigBuilder = new g_2(_context);
    _sqliteConfigBuilder.b = config.b;
    _sqliteConfigBuilder.c = _openCallback;
    final i_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final k_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final f0_2 d() {
    // Both maps stay empty; "rotated_images" is the only table passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new f0_2(this, _shadowTablesMap, _viewTables, "rotated_images");
  }

  @Override
  public final List g(LinkedHashMap migrations) {
    // No migrations are supplied; each call returns a new empty list.
    return new ArrayList<>();
  }

  @Override
  public final Set i() {
    return new HashSet<>();
  }

  @Override
  public final Map j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with no converter classes.
    _typeConvertersMap.put(RotatedImageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final RotatedImageDao getDao() {
    // Double-checked lazy creation: once set, the unlocked read skips the lock; the second null
    // check under the lock makes concurrent first callers share one instance.
    if (_rotatedImageDao != null) {
      return _rotatedImageDao;
    } else {
      synchronized(this) {
        if(_rotatedImageDao == null) {
          _rotatedImageDao = new RotatedImageDao_Impl(this);
        }
        return _rotatedImageDao;
      }
    }
  }
}
