package com.dorlalia.activity_kb_common.bean;

/**
 * One lesson of the course lists the posting screens (随手记, 同学圈, 学友圈, feedback) keep; they only hold
 * and clear a list of these.
 */
public class Lesson {
}
