package com.brivitra.patientengagement.todo.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionnaireTaskList {
    private List<TodoItem> tasks = new ArrayList();

    public QuestionnaireTaskList() {
    }

    public List<TodoItem> getQuestionnaireTasks() {
        List<TodoItem> questionnaireCollection = new ArrayList();
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            TodoItem task = (TodoItem)iterator.next();
            // Tasks without a resource are dropped here because getTasksFor calls
            // getResource().getType() on every task this returns.
            if (task.getDocType() == TodoItem.TaskCategory.QUESTIONNAIRE && task.getModel().getResource() != null) {
                questionnaireCollection.add(task);
            }
        }

        return questionnaireCollection;
    }

    public boolean hasTasksFor(QuestionnaireSeries.TaskCategory taskCategory) {
        return this.countTasksFor(taskCategory) > 0;
    }

    public int countTasksFor(QuestionnaireSeries.TaskCategory taskCategory) {
        return this.getTasksFor(taskCategory).size();
    }

    public List<TodoItem> getTasksFor(QuestionnaireSeries.TaskCategory taskCategory) {
        List<TodoItem> tasksForCategory = new ArrayList();
        Iterator iterator = this.getQuestionnaireTasks().iterator();

        while(iterator.hasNext()) {
            TodoItem task = (TodoItem)iterator.next();
            if (task.getModel().getResource().getType() == taskCategory) {
                tasksForCategory.add(task);
            }
        }

        return tasksForCategory;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in every
     * query.
     */
    public void setTasks(List<TodoItem> tasks) {
        this.tasks = tasks;
    }
}
