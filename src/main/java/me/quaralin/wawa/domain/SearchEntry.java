/*
 * Holds the first search page read-only; topicCount and articleCount are stored apart from the
 * lists, so nothing here ties them to the list sizes or guards against null lists.
 */
package me.quaralin.wawa.domain;

import java.util.List;

/**
 * First page of a search: topic and article hits with their counts.
 */
public class SearchEntry {
    private int topicCount;
    private int articleCount;
    private List<Topics> topics;
    private List<Articles> articles;

    public int getTopicCount() {
        return topicCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public List<Articles> getArticles() {
        return articles;
    }
}
