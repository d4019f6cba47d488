package me.quaralin.wawa.activity;

/**
 * 某个人: a user's profile (extra "id" = accountId), the same screen as AuthorActivity.
 */
public class ProfileActivity extends AuthorActivity {
}
